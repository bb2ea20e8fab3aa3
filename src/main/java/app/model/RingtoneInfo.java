/*
 * Holds an id, a name and a URL, set by the constructor.
 */
package app.model;

public class RingtoneInfo {

    public String id;
    public String name;
    public String url;

    public RingtoneInfo(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}

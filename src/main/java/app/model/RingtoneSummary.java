/*
 * Holds an id, a name and a file path, set by the constructor.
 */
package app.model;

public class RingtoneSummary {
    public String id;
    public String name;
    public String path;

    public RingtoneSummary(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}

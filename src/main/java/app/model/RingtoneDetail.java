/*
 * Holds one ringtone's id, name, file name, duration and URL, plus two flags.
 */
package app.model;

public class RingtoneDetail {

    public String id;
    public String name;
    public String url;
    public String duration;
    public String fileName;
    public boolean flagged, enabled;

    /**
     * Parameter order differs from field order, with url last; both flags start false.
     */
    public RingtoneDetail(String id, String name, String fileName, String duration, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.duration = duration;
        this.fileName = fileName;
    }
}

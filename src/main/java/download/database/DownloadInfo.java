/*
 * Plain record of one download, with every field held as a string. DownloadAddClickListener fills
 * in url, name and path before passing the record to DownloadDao. Status and size are later
 * updated through the DAO by URL, as the task's status number and its total byte count.
 */
package download.database;

public class DownloadInfo {
    private String url;
    private String type;
    private String name;
    private String size;
    private String status;
    private String path;
    private String packageName;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
}

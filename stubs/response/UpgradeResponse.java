// Stand-in for the upgrade SDK's offered-update model: the task, the update type and version, and the prompt texts.
package response;

public class UpgradeResponse {
    public int taskId;
    public int updateType;
    public int versionId;
    public boolean isForce;
    public String updateTitle;
    public String updateDesc;
    public String updateBtn;
}

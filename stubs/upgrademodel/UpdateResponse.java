// Stand-in for the upgrade SDK's update-check answer: the server's error number and message, whether an update is due, and the offered package.
package upgrademodel;

import upgrade.UpgradeResponse;

public class UpdateResponse extends UpgradeResponse {

    public int errNum;

    public String errMsg;
}

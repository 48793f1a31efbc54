// Stand-in for the Umeng update-check reply com.umeng.update.UpdateResponse (no members are used).
package com.umeng.update;

public class UpdateResponse {
}

package com.bytedance.msdk.api.v2;

import java.util.Map;

/** Stand-in for the mediation ad SDK (not had here): only what AdUtil calls. */
public class GMConfigUserInfoForSegment {
    public void setUserId(String userId) {}
    public void setGender(String gender) {}
    public void setChannel(String channel) {}
    public void setSubChannel(String subChannel) {}
    public void setAge(int age) {}
    public void setUserValueGroup(String group) {}
    public void setCustomInfos(Map<String, String> infos) {}
}

/*
 * Static helpers over Hutool's Singleton cache: getSetting() reads a named setting from the
 * Profile created without arguments, while getProfile() asks for a Profile built with the given
 * name.
 */
package setting;

import cn.hutool.core.lang.Singleton;
import cn.hutool.setting.Setting;
import cn.hutool.setting.profile.Profile;

/**
 * 类名:  SettingUtil <br>
 * 类描述: 配置文件工具类. <br>
 */
public class SettingUtil {

    private SettingUtil() {
    }

    /**
     * 读取setting文件
     */
    public static Setting getSetting(String strSettingName) {
        Profile profile = Singleton.get(Profile.class);
        return profile.getSetting(strSettingName);
    }

    public static Profile getProfile(String strProfileName) {
        return Singleton.get(Profile.class, strProfileName);

    }

}

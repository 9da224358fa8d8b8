/*
 * Keeps one lazily created, process-wide instance that holds the list of game configs and
 * remembers the last config looked up by game id. Callers set the list first, then look up by id;
 * getCurConfig returns whatever that lookup cached.
 */
package com.garbelor.utils;

import com.garbelor.entity.Config;

import java.util.List;

public class DataController {
    private static DataController Instance;

    public static synchronized DataController getInstance() {
        if (Instance == null) {
            Instance = new DataController();
        }
        return Instance;
    }

    private Config curConfig;
    private List<Config> listConfig;

    public Config getCurConfig() {
        return curConfig;
    }

    public List<Config> getListConfig() {
        return listConfig;
    }

    public void setListConfig(List<Config> listConfig) {
        this.listConfig = listConfig;
    }

    /**
     * Scans the whole list and keeps the last case-insensitive match, so with duplicate ids the
     * later entry wins. A miss resets curConfig to null, while a null list returns null and leaves
     * curConfig untouched.
     */
    public Config getConfigByIDGame(String idGame) {
        Config conf = null;
        if (listConfig != null) {
            curConfig = null;
            for (Config config : listConfig) {
                if (config.getIdGame().equalsIgnoreCase(idGame))
                    curConfig = config;
            }
            conf = curConfig;
        }
        return conf;
    }

}

/*
 * Static lobby state shared across the program: server address, selected zone, session id, room id
 * and popup flags, which LobbyRequest reads and updates.
 */
package com.garbelor.lobby;

import com.garbelor.entity.Config;

public class LobbyInfo
{
  public static String ipGame;
  public static int port;
  public static String idGame;
  public static Config config;
  public static int idZone;
  public static String zoneName;
  public static String sid;
  public static int idRoom = 1;
  public static boolean isJoinRoom = false;
  public static boolean isShowMoiChoi = false;
  public static boolean isShowTOPGIAIDAU = false;
}

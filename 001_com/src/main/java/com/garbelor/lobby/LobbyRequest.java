/*
 * Static helpers that put request fields into an SFSObject and send it through the SFSHandler
 * singleton as an extension request, keyed by a string command id. Most methods only send.
 * sendRequestLogout instead consults checkMoney and LobbyInfo, updates the zone fields and
 * disconnects. LobbyInfo.config and LobbyInfo.zoneName must be set before the zone methods run,
 * because both are dereferenced without null checks.
 */
package com.garbelor.lobby;

import com.garbelor.data.DataMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.utils.StringHelper;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

public class LobbyRequest
{
  public static void sendGetLobbyData(String groupId)
  {
    ISFSObject sfso = new SFSObject();
    sfso.putUtfString("groupID", groupId);
    System.out.println("ff " + groupId);
    SFSHandler.getInstance().sendExtensionRequest("1", sfso);
  }

  public static void sendCreateRoom()
  {
    ISFSObject sfso = new SFSObject();
    SFSHandler.getInstance().sendExtensionRequest("5", sfso);
  }

  public static void sendUpdateUser(int userId)
  {
    ISFSObject sfso = new SFSObject();
    sfso.putInt("id", userId);
    SFSHandler.getInstance().sendExtensionRequest("17", sfso);
  }

  public static void sendJoinPublicRoom(int idRoom)
  {
    ISFSObject sfso = new SFSObject();
    // The room name is "cho" followed by the id, so idRoom 3 is sent as "cho3".
    sfso.putUtfString("roomName", "cho" + idRoom);
    System.err.println("sendJoinPublicRoom ===  " + sfso.getDump());
    SFSHandler.getInstance().sendExtensionRequest("20", sfso);
  }

  public static void sendQuickPlay()
  {
    ISFSObject sfso = new SFSObject();
    System.out.println("sendQuickPlay ");
    SFSHandler.getInstance().sendExtensionRequest("7", sfso);
  }

  public static void sendGetListWaiting()
  {
    ISFSObject sfso = new SFSObject();
    SFSHandler.getInstance().sendExtensionRequest("4", sfso);
  }

  public static void sendInvite(int userId)
  {
    ISFSObject sfso = new SFSObject();
    sfso.putInt("id", userId);
    SFSHandler.getInstance().sendExtensionRequest("24", sfso);
  }

  public static void sendCreateTable()
  {
    ISFSObject sfso = new SFSObject();
    SFSHandler.getInstance().sendExtensionRequest("5", sfso);
  }

  public static void sendRequestNapGold(String code, String seri, int type)
  {
    ISFSObject sfso = new SFSObject();
    sfso.putUtfString("code", code);
    sfso.putUtfString("seri", seri);
    sfso.putInt("type", type);
    SFSHandler.getInstance().sendExtensionRequest("19", sfso);
  }

  public static void sendGetInFo(int userId)
  {
    ISFSObject sfso = new SFSObject();
    sfso.putInt("id", userId);
    SFSHandler.getInstance().sendExtensionRequest("17", sfso);
  }

  public static void sendGetTimeGiaiDau()
  {
    ISFSObject sfso = new SFSObject();
    SFSHandler.getInstance().sendExtensionRequest("12", sfso);
  }

  public static void sendUpdateMoney()
  {
    ISFSObject sfso = new SFSObject();
    // The id comes from the current player's info in DataMgr, so that info must already be loaded.
    sfso.putInt("tid", DataMgr.getInstance().getMyInfo().idBrabezo);
    SFSHandler.getInstance().sendExtensionRequest("35", sfso);
  }

  public static void sendGetBXH()
  {
    ISFSObject sfso = new SFSObject();
    SFSHandler.getInstance().sendExtensionRequest("14", sfso);
  }

  public static void sendRequestLogout(int idZone)
  {
    // Nothing happens unless the player meets the zone's minimum money and the target zone name is
    // not already a substring of the current zone name.
    if (checkMoney(idZone))
    {
      String zoneName = LobbyInfo.config.getListZones().get(idZone);
      if (!LobbyInfo.zoneName.contains(zoneName))
      {
        // LobbyInfo is updated before disconnect is called, so the new zone id and name, and a
        // cleared join flag, are already in place when the disconnect runs.
        LobbyInfo.idZone = idZone;
        LobbyInfo.zoneName = zoneName;
        LobbyInfo.isJoinRoom = false;
        SFSHandler.getInstance().disconnect();
      }
    }
  }

  public static boolean checkMoney(int idZone)
  {
    // The minimum is looked up by zone id in the config's money list and truncated to int; an id
    // with no entry throws. For example, a minimum of 1000 with the player holding 999 returns
    // false.
    int minMoney = LobbyInfo.config.getListMoneys().get(idZone).intValue();
    if (DataMgr.getInstance().getMyInfo().money < minMoney)
    {
      StringHelper.formatMoney(minMoney);
      return false;
    }
    return true;
  }
}

/*
 * Holds one ranking entry; the index, name and bet come from the constructor, while isSelect and
 * uid keep their defaults.
 */
package com.garbelor.lobby.giaidau;

public class UserInfo_BXH {
    public int i;
    public String sName;
    public double sCuoc;
    public boolean isSelect;
    public int uid;
    public UserInfo_BXH(int _index, String _name, double _cuoc){
        i = _index;
        sName = _name;
        sCuoc = _cuoc;
    }
}

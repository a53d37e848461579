// Stand-in for smarttop AddressSelector (not served): a 区县 of the address list.
package com.smarttop.library.bean;

public class County {
    public int id;
    public String name;
    public String code;

    public County(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}

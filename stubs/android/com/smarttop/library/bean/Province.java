// Stand-in for smarttop AddressSelector (not served): a 省份 of the address list.
package com.smarttop.library.bean;

public class Province {
    public int id;
    public String name;
    public String code;

    public Province(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}

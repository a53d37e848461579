// Stand-in for smarttop AddressSelector (not served): a 街道乡镇 of the address list.
package com.smarttop.library.bean;

public class Street {
    public int id;
    public String name;
    public String code;

    public Street(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}

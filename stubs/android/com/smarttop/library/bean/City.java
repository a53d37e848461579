// Stand-in for smarttop AddressSelector (not served): a 城市 of the address list.
package com.smarttop.library.bean;

public class City {
    public int id;
    public String name;
    public String code;

    public City(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}

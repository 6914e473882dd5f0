// One granted module or complaint tab of the login's rolePermission map: {name, code}.
package com.dravevel.entity;

public class RolePermission {
    private String name;
    private String code;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}

/*
 * Holds a tool's image resource id and name, both fixed at construction, plus a changeable isCheck
 * flag that ToolAdapter draws as checked and that blocks taps.
 */
package com.solrodex.photoAI;

public class ToolModel {
  public final int image;
  public final String name;
  public boolean isCheck;


  public ToolModel(int image, String name, boolean isCheck) {
    this.image = image;
    this.name = name;
    this.isCheck = isCheck;
  }

  public String getName() {
    return name;
  }

  public void setCheck(boolean isCheck) {
    this.isCheck = isCheck;
  }
}

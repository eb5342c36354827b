/*
 * Holds one selectable cell of a grid by row and column index, with a name and a selected flag;
 * all four are set through the constructor and can be changed by setters.
 */
package com.fenvetia.android.bean;

public class TestData {
    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getColunmIndex() {
        return colunmIndex;
    }

    public void setColunmIndex(int colunmIndex) {
        this.colunmIndex = colunmIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reports this cell's stored flag only; nothing here clears other cells when one is selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private int rowIndex;
    private int colunmIndex;
    private String name;
    private boolean selected;

    public TestData(int rowIndex, int colunmIndex, String name, boolean selected){
        this.rowIndex = rowIndex;
        this.colunmIndex = colunmIndex;
        this.name = name;
        this.selected = selected;
    }
}

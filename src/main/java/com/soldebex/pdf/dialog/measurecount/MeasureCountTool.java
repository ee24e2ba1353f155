/*
 * Holds the data for one measure-count tool: its row id, label, unit and decimal places.
 */
package com.soldebex.pdf.dialog.measurecount;

public class MeasureCountTool {

    public long rowId;

    public String label = "";

    public String unit;

    public int decimalPlaces;
}

/*
 * Reads the first sheet of an .xls workbook with jxl into a list of rows of cell text. The
 * workbook is closed in every case, including when reading fails.
 */
package com.selvobex.teacherrollcaller.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class YYExcelSDK {

    //读取.xls的第一个工作表，每行为一个单元格文字的集合，行宽为工作表的列数
    public static List<List> getExcelData(String path) throws IOException, BiffException {
        // A file jxl cannot parse raises BiffException, and a missing or unreadable file raises
        // IOException; both pass to the caller.
        Workbook workbook = Workbook.getWorkbook(new File(path));
        try {
            Sheet sheet = workbook.getSheet(0);
            List<List> rows = new ArrayList<>();
            for (int r = 0; r < sheet.getRows(); r++) {
                List<String> row = new ArrayList<>();
                // Every row gets the sheet's full width; a missing cell reads as empty text.
                for (int c = 0; c < sheet.getColumns(); c++) {
                    row.add(sheet.getCell(c, r).getContents());
                }
                rows.add(row);
            }
            return rows;
        } finally {
            workbook.close();
        }
    }
}

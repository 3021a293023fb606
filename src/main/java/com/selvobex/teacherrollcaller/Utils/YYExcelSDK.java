package com.selvobex.teacherrollcaller.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class YYExcelSDK {

    //读取.xls的第一个工作表，每行为一个单元格文字的集合
    public static List<List> getExcelData(String path) throws IOException, BiffException {
        Workbook workbook = Workbook.getWorkbook(new File(path));
        try {
            Sheet sheet = workbook.getSheet(0);
            List<List> rows = new ArrayList<>();
            for (int r = 0; r < sheet.getRows(); r++) {
                List<String> row = new ArrayList<>();
                for (Cell cell : sheet.getRow(r)) {
                    row.add(cell.getContents());
                }
                rows.add(row);
            }
            return rows;
        } finally {
            workbook.close();
        }
    }
}

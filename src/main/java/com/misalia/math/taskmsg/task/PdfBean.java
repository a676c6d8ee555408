package com.misalia.math.taskmsg.task;

/**
 * Where a task's PDF is served.
 */
public class PdfBean {

    private String fileUrl;
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }
}

package com.misalia.math.errorbook;

/**
 * Answer of insertErrorCard: flag 1 when the practice file was made.
 */
public class CaptureResult {

    private int flag;
    private String fileUrl;
    private String fileName;
    private String selC;

    public int getFlag() {
        return flag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSelC() {
        return selC;
    }
}

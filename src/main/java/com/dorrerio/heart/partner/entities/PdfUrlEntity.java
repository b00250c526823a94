package com.dorrerio.heart.partner.entities;

/**
 * Address of a report's PDF.
 */
public class PdfUrlEntity {
    private String pdfUrl;

    public String getPdfUrl() {
        return pdfUrl;
    }
}

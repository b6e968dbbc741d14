package com.talbetec.kundenfibel.library.operation;

/**
 * Download progress of a whole folio.
 */
public class FolioDownloadProgress extends DownloadProgress
{
    /**
     * The total goes unchanged to DownloadProgress; this class adds nothing else.
     */
    public FolioDownloadProgress(long totalBytes)
    {
        super(totalBytes);
    }
}

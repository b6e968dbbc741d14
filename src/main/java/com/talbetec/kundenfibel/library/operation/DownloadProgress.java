/*
 * Holds the byte counters of a file download: total, downloaded, validated and extracted. Any
 * caller can read them, but only subclasses or package code can set the downloaded count or copy
 * values with override. equals and hashCode use all four counters, so two progress objects are
 * equal only when every count matches.
 */
package com.talbetec.kundenfibel.library.operation;

/**
 * Download progress information about file download operation.
 */
public class DownloadProgress
{
    private long _totalBytes = 0;
    private long _bytesDownloaded = 0;
    private long _bytesValidated = 0;
    private long _bytesExtracted = 0;

    public DownloadProgress(long totalBytes)
    {
        _totalBytes = totalBytes;
    }

    protected void setBytesDownloaded(long bytesDownloaded)
    {
        _bytesDownloaded = bytesDownloaded;
    }

    public long getTotalBytes()
    {
        return _totalBytes;
    }

    public long getBytesDownloaded()
    {
        return _bytesDownloaded;
    }

    public long getBytesValidated()
    {
        return _bytesValidated;
    }

    public long getBytesExtracted()
    {
        return _bytesExtracted;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each long is folded into an int by XOR-ing its high and low 32 bits; for example,
        // 5000000000 (0x12A05F200) gives 0x2A05F200 ^ 0x1 = 0x2A05F201.
        result = prime * result + (int) (_bytesDownloaded ^ (_bytesDownloaded >>> 32));
        result = prime * result + (int) (_bytesExtracted ^ (_bytesExtracted >>> 32));
        result = prime * result + (int) (_bytesValidated ^ (_bytesValidated >>> 32));
        result = prime * result + (int) (_totalBytes ^ (_totalBytes >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        DownloadProgress other = (DownloadProgress)obj;
        if (_bytesDownloaded != other._bytesDownloaded) return false;
        if (_bytesExtracted != other._bytesExtracted) return false;
        if (_bytesValidated != other._bytesValidated) return false;
        if (_totalBytes != other._totalBytes) return false;
        return true;
    }

    /**
     * Writes into state, not into this object. Each non-null argument is used and each null one
     * falls back to this object's own counter. For example, override(s, null, 500L, null, null)
     * gives s this object's total, 500 downloaded, and this object's validated and extracted
     * counts. The parameter order puts extracted before validated.
     */
    protected void override(DownloadProgress state, Long totalBytes, Long bytesDownloaded, Long bytesExtracted, Long bytesValidated)
    {
        state._totalBytes = totalBytes != null ? totalBytes : _totalBytes;
        state._bytesDownloaded = bytesDownloaded != null ? bytesDownloaded : _bytesDownloaded;
        state._bytesValidated = bytesValidated != null ? bytesValidated : _bytesValidated;
        state._bytesExtracted = bytesExtracted != null ? bytesExtracted : _bytesExtracted;
    }
}

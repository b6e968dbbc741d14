package com.talbetec.kundenfibel.library.operation;

import com.j256.ormlite.field.DatabaseField;

/**
 * A persisted download of a folio or of one of its parts; no download logic is in this code.
 */
public abstract class BaseFolioDownload<P extends DownloadProgress> extends Operation<P>
{
    /**
     * Always state-changing; the ORM-facing constructors of FolioDownload and SectionDownload come
     * through here.
     */
    @DatabaseField
    protected String _targetId;

    protected BaseFolioDownload()
    {
        super(true);
    }
}

/*
 * Persists a whole-folio download in the folio_download table, tracked by FolioDownloadProgress;
 * its doWork does nothing.
 */
package com.talbetec.kundenfibel.library.operation;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "folio_download")
public class FolioDownload extends BaseFolioDownload<FolioDownloadProgress>
{
    FolioDownload()
    {
    }

    @Override
    public void doWork()
    {
    }
}

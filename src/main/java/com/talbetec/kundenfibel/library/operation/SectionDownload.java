/*
 * Persists a download of one folio section in the section_download table with plain
 * DownloadProgress; its doWork does nothing.
 */
package com.talbetec.kundenfibel.library.operation;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "section_download")
public class SectionDownload extends BaseFolioDownload<DownloadProgress>
{
    SectionDownload()
    {
    }

    @Override
    public void doWork()
    {
    }
}

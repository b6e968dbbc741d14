/*
 * Declares download monitoring, trimming the queue to its top entry, and notice of an archived
 * folio.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.model.Folio;

public interface DownloadManager
{
    void monitor(final BaseFolioDownload<?> download);
    void clearDownloadQueueExceptTop();
    void informOfArchive(final Folio folio);
}

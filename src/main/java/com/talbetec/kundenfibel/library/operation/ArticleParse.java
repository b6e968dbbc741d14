/*
 * Loads one article by reading the Folio.xml file in the article's root folder and applying the
 * parsed descriptor to the article. doWork opens the file through the stream factory and passes
 * the stream, the root folder and the binding flag to the XML reader. It then hands the descriptor
 * and the operation's key to updateWith. A missing file or a parse failure is reported to the
 * logging service and the debug log, then rethrown, so the operation still fails.
 */
package com.talbetec.kundenfibel.library.operation;

import com.talbetec.kundenfibel.debug.log.DpsLog;
import com.talbetec.kundenfibel.debug.log.DpsLogCategory;
import com.talbetec.kundenfibel.foliomodel.parser.FolioReaderException;
import com.talbetec.kundenfibel.foliomodel.parser.FolioXmlReader;
import com.talbetec.kundenfibel.logging.LoggingService;
import com.talbetec.kundenfibel.model.Article;
import com.talbetec.kundenfibel.model.vo.ArticleDescriptor;
import com.talbetec.kundenfibel.persistence.PersistenceManager;
import com.talbetec.kundenfibel.utils.FileUtils;
import com.talbetec.kundenfibel.utils.factories.StreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

public class ArticleParse extends Operation<Void>
{
    @Inject FileUtils _fileUtils;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject StreamFactory _streamFactory;
    @Inject PersistenceManager _persistenceManager;
    @Inject LoggingService _loggingService;

    private Article _article;

    /**
     * Forwarded unchanged to readArticleFolioXml.
     */
    boolean _isRightBinding = false;

    public ArticleParse(Article article, boolean isRightBinding)
    {
        super(true);
        _article = article;
        _isRightBinding = isRightBinding;
        setOwner(_article);
    }

    @Override
    public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable
    {
        // Declared outside the try so the not-found message can include the path.
        File parsedFolio = null;
        try
        {
            File articleRoot = _article.getRoot();
            parsedFolio = _fileUtils.createFile(articleRoot.getAbsolutePath() + File.separatorChar + "Folio.xml");
            InputStream parsedFolioStream = _streamFactory.createFileInputStream(parsedFolio);

            ArticleDescriptor articleDescriptor = _folioXmlReader.readArticleFolioXml(parsedFolioStream, articleRoot, _isRightBinding);

            _article.updateWith(_key, articleDescriptor);
        }
        catch(FileNotFoundException e)
        {
            // Both handlers send the same viewer-article error event, differing only in the error
            // type: MISSING_DATA here and XML_PARSE for a reader failure.
            _loggingService.createLogBuilder()
                .setIssueId(_article.getFolio().getId())
                .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                .setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA)
                .setArticleId(_article.getId())
                .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                .send();
            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Article manifest was not found %s", parsedFolio);
            throw e;
        }
        catch (FolioReaderException e) {
            _loggingService.createLogBuilder()
                .setIssueId(_article.getFolio().getId())
                .setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
                .setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE)
                .setArticleId(_article.getId())
                .setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
                .send();
            DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Exception thrown while reading folio.");
            // Rethrowing keeps the failure visible to the caller; exceptions of other types skip
            // both handlers and are not logged here.
            throw e;
        }
    }
}

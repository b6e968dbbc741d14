/*
 * Generates the ORMLite table configuration file for the app's persisted classes. Running main
 * passes the class list to OrmLiteConfigUtil.writeConfigFile, which reads each class's database
 * annotations and writes the result to ormlite_config.txt.
 */
import com.talbetec.kundenfibel.library.operation.FolioArchive;
import com.talbetec.kundenfibel.library.operation.FolioDownload;
import com.talbetec.kundenfibel.library.operation.FolioUpdate;
import com.talbetec.kundenfibel.library.operation.SectionDownload;
import com.talbetec.kundenfibel.library.operation.SectionUpdate;
import com.talbetec.kundenfibel.library.preview.FolioPreviewRecord;
import com.talbetec.kundenfibel.model.Article;
import com.talbetec.kundenfibel.model.Folio;
import com.talbetec.kundenfibel.model.OtherFolioPart;
import com.talbetec.kundenfibel.model.Section;
import com.talbetec.kundenfibel.model.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {

	/**
	 * Each class listed here gets an entry in the generated file. A persisted class left out of
	 * this array gets none.
	 */
	private static final Class<?>[] CLASSES = new Class[] {
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class
	};
	
	public static void main(String[] args) throws Exception {
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
	
}

package e70;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import readercore.ReaderManager;

public class CardReaderFactory {

	/**
	 * The reader comes from the ReaderManager singleton; callback receives the initialization
	 * result.
	 */
	public static CardReader create(EidlinkInitParams initParams, readercallback.InitCallback callback) {
		CardReader reader = ReaderManager.getInstance().createReader(initParams, callback);
		return reader;
	}

}

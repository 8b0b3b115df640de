package bubble

import datasource.DataSource

/**
 * Data source keyed by BubbleBitmapParams, with no members of its own.
 */
interface BubbleBitmapDataSource: DataSource<BubbleBitmapParams>

package valritec

private const val TAG = "KFPanelLayout"

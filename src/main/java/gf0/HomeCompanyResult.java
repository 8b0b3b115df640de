package gf0;

/** Outcome of a home/company update: errno 0 is success. */
public class HomeCompanyResult {
    public int errno;
    public String errmsg;

    public HomeCompanyResult() {
    }

    public HomeCompanyResult(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}

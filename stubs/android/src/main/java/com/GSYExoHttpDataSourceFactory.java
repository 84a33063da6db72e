// Stand-in for GSYVideoPlayer's GSYExoHttpDataSourceFactory (kept in the package the app imports):
// an ExoPlayer HTTP data source factory with the given user agent, timeouts, redirects and listener.
package com;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class GSYExoHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final String mUserAgent;
    private final TransferListener mListener;
    private final int mConnectTimeoutMillis;
    private final int mReadTimeoutMillis;
    private final boolean mAllowCrossProtocolRedirects;

    public GSYExoHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                       int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        mUserAgent = userAgent;
        mListener = listener;
        mConnectTimeoutMillis = connectTimeoutMillis;
        mReadTimeoutMillis = readTimeoutMillis;
        mAllowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(mUserAgent, mConnectTimeoutMillis, mReadTimeoutMillis,
                mAllowCrossProtocolRedirects, defaultRequestProperties);
        if (mListener != null) {
            dataSource.addTransferListener(mListener);
        }
        return dataSource;
    }
}

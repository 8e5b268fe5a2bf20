package unnamed;

/**
 * Feature which reports whether WebView runs in multi-process mode.
 */
public final class MultiProcessFeature extends WebViewFeature
{
    /**
     * Returns true if the feature is supported and multi-process mode is enabled.
     */
        @Override
        public final boolean isSupported()
        {
            if (!super.isSupported())
            {
                return false;
            }
            // With the flag enabled, lack of checker support throws rather than returning false.
            if (FeatureSupport.isFeatureEnabled("MULTI_PROCESS"))
            {
                int s_index = Features.index;
                if (WebViewFeatureChecker.checker.isSupported()) {
                    return WebViewProvider.provider.getStatics().isMultiProcessEnabled();
                }

                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            // With the flag disabled the answer is false, even when the base check passed.
            return false;
        }

    public MultiProcessFeature(final String name, final String minSdkVersion, final int type)
    {
        super(name, minSdkVersion, type);

    }
}

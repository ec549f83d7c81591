// Stand-in for the Audience Network SDK, which the registry does not serve; no ad server here.
package com.facebook.ads;

public interface Ad {
    void destroy();
}

/*
 * Holds a download address split into a scheme and the rest, such as http plus a host path.
 */
package com.renrolix.formaldehyde.model.bean;

public class DownloadResponse {

    /**
     * scheme : http
     * download_url : www.xxxxxx.com/ssu.apk
     */

    public String scheme;
    public String download_url;

}

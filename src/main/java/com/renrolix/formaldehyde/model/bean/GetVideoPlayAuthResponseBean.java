/*
 * Models the answer to a video play-authorization request, nested under a field of the same class.
 * It carries one record with the play credential, title, duration, status and conversion URL.
 */
package com.renrolix.formaldehyde.model.bean;

public class GetVideoPlayAuthResponseBean  {

    public GetVideoPlayAuthResponseBean get_video_play_auth_response;

    public String request_id;
    public VideoPlayAuthBean video_play_auth;

    public static class VideoPlayAuthBean {
        public String convert_url;
        public String duration;
        public String play_auth;
        public String status;
        public String title;
        public String video_id;
    }
}

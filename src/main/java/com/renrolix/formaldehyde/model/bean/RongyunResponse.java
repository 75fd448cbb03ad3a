/*
 * Holds the results of chat calls: a user's chat list, a real-time message list, a collection list
 * and a numeric result, each in its own chain of nested holder classes. CollectBean implements
 * Android's Parcelable, so a collected message can be written into a Parcel and rebuilt through
 * its CREATOR. Its write side and read side must handle the fields in exactly the same order, or
 * the rebuilt object will not match. UserChatBean overrides toString to give readable output.
 */
package com.renrolix.formaldehyde.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

import java.util.List;


public class RongyunResponse {

    public GetUserChatListResponseBean get_user_chat_list_response;
    public GetRealTimeMsgListResponseBean get_real_time_msg_list_response;
    public GetCollectListResponseBean get_collect_list_response;
    public NumberResultResponseBean number_result_response;
    /**
     * Here number_result is an int, unlike the String in the package-level class of the same name,
     * which this nested class shadows inside RongyunResponse.
     */
    public static class NumberResultResponseBean{

        public int number_result;
        public String request_id;
    }


    public static class GetCollectListResponseBean{

        public String request_id;
        public int total_item;
        public CollectsBean collects;

        public static class CollectsBean{

            public List<CollectBean> collect;

            public static class CollectBean implements Parcelable{
                public String content;
                public long create_time;
                public String id;
                public String object_name;
                public String portrait;
                public String real_name;
                public String source_user_id;
                public String user_id;
                /**
                 * Typed Object and neither written to nor read from the parcel, so a CollectBean
                 * rebuilt from a Parcel has file_path null.
                 */
                public Object file_path;
                public MessageContent messageContent;
                /**
                 * Reads the fields in the exact order writeToParcel writes them: content,
                 * create_time, id, object_name, portrait, real_name, source_user_id, user_id, then
                 * messageContent. A Parcel carries no field names, so swapping two reads would put
                 * values into the wrong fields or misread the long. messageContent is read with
                 * MessageContent's class loader so that the concrete message class can be found.
                 */
                protected CollectBean(Parcel in) {
                    content = in.readString();
                    create_time = in.readLong();
                    id = in.readString();
                    object_name = in.readString();
                    portrait = in.readString();
                    real_name = in.readString();
                    source_user_id = in.readString();
                    user_id = in.readString();
                    messageContent = in.readParcelable(MessageContent.class.getClassLoader());
                }
                /**
                 * Android looks up this static CREATOR field to rebuild CollectBean objects, and
                 * arrays of them, from a Parcel.
                 */
                public static final Creator<CollectBean> CREATOR = new Creator<CollectBean>() {
                    @Override
                    public CollectBean createFromParcel(Parcel in) {
                        return new CollectBean(in);
                    }

                    @Override
                    public CollectBean[] newArray(int size) {
                        return new CollectBean[size];
                    }
                };
                @Override
                public int describeContents() {
                    // Returning 0 declares that the parcel holds no special objects such as file
                    // descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(content);
                    dest.writeLong(create_time);
                    dest.writeString(id);
                    dest.writeString(object_name);
                    dest.writeString(portrait);
                    dest.writeString(real_name);
                    dest.writeString(source_user_id);
                    dest.writeString(user_id);
                    dest.writeParcelable(messageContent, flags);
                }
            }
        }
    }

    public static class GetRealTimeMsgListResponseBean{
        public String total_item;
        public  String request_id;
        public RealTimeImsBean real_time_ims;

        public static class RealTimeImsBean{

            public List<RealTimeImBean> real_time_im;

            public static class RealTimeImBean{
                public String id;
                public String file_path;
                public String content;
                public String object_name;
                public String fromuser_id;
                public String to_user_id;
                public String channel_type;
                public String msg_uid;
                /**
                 * msg_time_stamp is a long here but a String in UserChatBean, so comparing times
                 * across the two lists needs a conversion.
                 */
                public long msg_time_stamp;
            }
        }

    }

    public static class GetUserChatListResponseBean{

        public String request_id;
        public String total_item;
        public UserChatsBean user_chats;

        public static class UserChatsBean {
            public List<UserChatBean> user_chat;

            public static class UserChatBean {



                public String avatar;
                public String channel_type;
                public String content;
                public String fromuser_id;
                public String to_user_id;
                /**
                 * Typed Object, so toString prints it without the quotes that wrap the String
                 * fields.
                 */
                public Object group_name;
                public String id;
                public String msg_time_stamp;
                public String object_name;
                public String real_name;
                public String user_id;
                public String target_id;

                @Override
                public String toString() {
                    return "UserChatBean{" +
                            "avatar='" + avatar + '\'' +
                            ", channel_type='" + channel_type + '\'' +
                            ", content='" + content + '\'' +
                            ", fromuser_id='" + fromuser_id + '\'' +
                            ", to_user_id='" + to_user_id + '\'' +
                            ", group_name=" + group_name +
                            ", id='" + id + '\'' +
                            ", msg_time_stamp='" + msg_time_stamp + '\'' +
                            ", object_name='" + object_name + '\'' +
                            ", real_name='" + real_name + '\'' +
                            ", user_id='" + user_id + '\'' +
                            '}';
                }
            }
        }
    }
}

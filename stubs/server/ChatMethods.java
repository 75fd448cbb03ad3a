// Stand-in for the app's backend: the chat methods (RongCloud IM token, customer services, the user's chat list).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The customer services are accounts from the seed (key "customer_services"), with numeric user
 * ids. An IM token is "userId:secret", the form the RongCloud stand-in connects with. The chat
 * list is the session user's rows of the "im_chats" table: the real service fills it from
 * RongCloud's message routing, which nothing does here.
 */
public class ChatMethods {
    private final BackendServer server;

    ChatMethods(BackendServer server) {
        this.server = server;
        for (JsonElement element : server.seed.getAsJsonArray("customer_services")) {
            server.accounts.addUser(element.getAsJsonObject());
        }
        server.register("yun.im.rongcloud.user.token", call -> AccountMethods.wrap("get_token_response", "token",
                server.accounts.requireUser(call) + ":" + UUID.randomUUID().toString().replace("-", "")));
        server.register("yuchen.formaldehydedetector.customer.services.get", this::customerServices);
        server.register("yun.im.rongcloud.user.chat.list", this::chatList);
    }

    private JsonObject customerServices(BackendServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.seed.getAsJsonArray("customer_services")) {
            list.add(server.accounts.user(element.getAsJsonObject().get("user_id").getAsString()));
        }
        JsonObject services = new JsonObject();
        services.add("customer_service", list);
        return AccountMethods.wrap("get_customer_services_response", "customer_services", services);
    }

    private JsonObject chatList(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonArray list = new JsonArray();
        for (JsonObject chat : server.table("im_chats")) {
            if (userId.equals(chat.get("user_id").getAsString())) {
                list.add(chat);
            }
        }
        JsonObject chats = new JsonObject();
        chats.add("user_chat", list);
        JsonObject response = new JsonObject();
        response.addProperty("total_item", String.valueOf(list.size()));
        response.add("user_chats", chats);
        JsonObject root = new JsonObject();
        root.add("get_user_chat_list_response", response);
        return root;
    }
}

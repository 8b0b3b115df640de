package renrinia;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.io.File;

import rpcserializer.MultipartSerializer;

import rpc.ContentType;

/**
 * 语音上传接口
 */
public interface RenriNiaApi extends RpcService {

    /**
     * Sent as multipart/form-data: the file and caller, business_id and extra_info go in the body,
     * the rest as query parameters.
     */
    @ContentType(contentType = "multipart/form-data")
    @Deserialization(GsonDeserializer.class)
    @Serialization(MultipartSerializer.class)
    void uploadVoice(@QueryParameter("token") String token,
                     @QueryParameter("oid") String key,
                     @QueryParameter("utc_offset") int offset,
                     @BodyParameter("voice_file") File voiceFile,
                     @QueryParameter("file_size") long voiceFileSize,
                     @QueryParameter("voice_length") long voiceLength,
                     @QueryParameter("start_time") String startUploadTime,
                     @QueryParameter("end_time") String endUploadTime,
                     @QueryParameter("lang") String language,
                     @BodyParameter("caller") String caller,
                     @BodyParameter("business_id") String businessId,
                     @BodyParameter("extra_info") String extraInfo,
                     @QueryParameter("encrypt_key") String encryptKey,
                     Callback<UploadResponse> callback);
    
    /**
     * Authenticates with a ticket instead of a token and sends no lang parameter.
     */
    @ContentType(contentType = "multipart/form-data")
    @Deserialization(GsonDeserializer.class)
    @Serialization(MultipartSerializer.class)
    void uploadVoiceByTicket(@QueryParameter("ticket") String ticket,
                             @QueryParameter("oids") String key,
                             @QueryParameter("utc_offset") int offset,
                             @BodyParameter("voice_file") File voiceFile,
                             @QueryParameter("file_size") long voiceFileSize,
                             @QueryParameter("voice_length") long voiceLength,
                             @QueryParameter("start_time") String startUploadTime,
                             @QueryParameter("end_time") String endUploadTime,
                             @BodyParameter("caller") String caller,
                             @BodyParameter("business_id") String businessId,
                             @BodyParameter("extra_info") String extraInfo,
                             @BodyParameter("conf_data") String conf_data,
                             @QueryParameter("encrypt_key") String encryptKey,
                             Callback<UploadResponse> callback);
}

/*
 * Declares the server endpoints as a Retrofit interface whose calls return RxJava 1 Observables:
 * each method maps to a POST on a handler path, with the operation chosen by a Method or method
 * query parameter. Most take a field map that Retrofit form-encodes into the request body; the
 * banner and upload-token calls send no body. The student, course, message and version calls
 * answer in Response, sometimes wrapping a ListResponse, the knowledge calls use ResponseNew, and
 * the upload token comes back as a bare UploadNode, so each subscriber must expect the matching
 * wrapper.
 */
package com.ralvevex.miniduduart.api;

import com.ralvevex.miniduduart.node.BannerNode;
import com.ralvevex.miniduduart.node.ConditionsNode;
import com.ralvevex.miniduduart.node.CourseDetailNewNode;
import com.ralvevex.miniduduart.node.CourseDetailNode;
import com.ralvevex.miniduduart.node.CourseEnterNode;
import com.ralvevex.miniduduart.node.CourseItemNode;
import com.ralvevex.miniduduart.node.CourseNode;
import com.ralvevex.miniduduart.node.MessageNode;
import com.ralvevex.miniduduart.node.UploadNode;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.node.UserNode;
import com.ralvevex.miniduduart.node.VersionNode;
import com.ralvevex.miniduduart.node.VideoInfoNode;
import com.ralvevex.miniduduart.response.ListResponse;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.response.ResponseNew;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Callers get an instance from RetrofitServiceUtil.getAPIService(), as MessageAdapter does, and
 * nothing is sent until the returned Observable is subscribed. Field-map values go out in their
 * string forms, so MessageAdapter's PhoneType 2 is sent as the text 2, and Retrofit rejects a map
 * that holds a null key or value.
 */
public interface APIService {

    /**
     * 登陆接口
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseStudent.ashx?Method=login")
    Observable<Response<UserNode>> loginDo(@FieldMap Map<String, Object> parameters);

    /**
     * 获取验证码
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseStudent.ashx?Method=getVerifyCode")
    Observable<Response> sendVerifyData(@FieldMap Map<String, Object> parameters);


    /**
     * BANNER列表数据
     *
     * @return
     */
    @POST("/ServiceForLiveCourse/YXBannerService.ashx?Method=GetList")
    Observable<Response<List<BannerNode>>> getBannerList();

    /**
     * 更新用户信息
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseStudent.ashx?Method=UpdateStuInfo")
    Observable<Response> updateStuInfo(@FieldMap Map<String, Object> parameters);


    /**
     * 更新用户信息
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseStudent.ashx?Method=UpdateStuInfo2")
    Observable<Response> updateStuInfoNew(@FieldMap Map<String, Object> parameters);

    /**
     * 用户信息
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseStudent.ashx?Method=GetStuInfo")
    Observable<Response<UserInfoNode>> getStuInfo(@FieldMap Map<String, Object> parameters);

    /**
     * 课程列表
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseService.ashx?Method=GetCourses")
    Observable<Response<ListResponse<CourseNode>>> getCourses(@FieldMap Map<String, Object> parameters);

    /**
     * 是否允许进教室
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseService.ashx?Method=CheckIsAllowEnterClassroomOrNot")
    Observable<Response<CourseEnterNode>> getEnterRoomStatus(@FieldMap Map<String, Object> parameters);

    /**
     * 课程详细信息
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseService.ashx?Method=GetCourseDetailsForStu")
    Observable<Response<CourseDetailNode>> getCourseDetail(@FieldMap Map<String, Object> parameters);

    /**
     * 获取腾讯云签名
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/LiveCourseService.ashx?Method=GetTcloudUserSign")
    Observable<Response> getUserSign(@FieldMap Map<String, Object> parameters);


    /**
     * 消息列表
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/YXMessageService.ashx?Method=GetMessageList")
    Observable<Response<ListResponse<MessageNode>>> getMessages(@FieldMap Map<String, Object> parameters);

    /**
     * 标记消息已读
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/YXMessageService.ashx?Method=ReadMessage")
    Observable<Response> readMsg(@FieldMap Map<String, Object> parameters);

    /**
     * 标记消息已读
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/YXMessageService.ashx?Method=ReadMessage2")
    Observable<Response> readMsg2(@FieldMap Map<String, Object> parameters);


    /**
     * 获取未读消息数
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/YXMessageService.ashx?Method=GetUnreaCount")
    Observable<Response<Integer>> getUnreadCount(@FieldMap Map<String, Object> parameters);

    /**
     * 获取版本号
     *
     * @param parameters
     * @return
     */
    @FormUrlEncoded
    @POST("/Service/ClientUpgradeService.ashx?Method=GetNewVersion")
    Observable<Response<VersionNode>> getNewVersion(@FieldMap Map<String, Object> parameters);

    /**
     * The KnowledgeService calls use a lowercase method query key and the ResponseNew wrapper; the
     * filter conditions come back as one ConditionsNode.
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/KnowledgeService.ashx?method=getConditions")
    Observable<ResponseNew<ConditionsNode>> getConditions(@FieldMap Map<String, Object> parameters);

    /**
     * Returns a plain List of course items inside ResponseNew, with no ListResponse wrapper such
     * as getCourses has.
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/KnowledgeService.ashx?method=getCourseList")
    Observable<ResponseNew<List<CourseItemNode>>> getCourseList(@FieldMap Map<String, Object> parameters);

    /**
     * Same reply shape as getCourseList, from the index handler method.
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/KnowledgeService.ashx?method=getCoursesForIndex")
    Observable<ResponseNew<List<CourseItemNode>>> getCoursesForIndex(@FieldMap Map<String, Object> parameters);

    /**
     * Yields a single VideoInfoNode for the requested unit's video.
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/KnowledgeService.ashx?method=getUnitVideo")
    Observable<ResponseNew<VideoInfoNode>> getUnitVideo(@FieldMap Map<String, Object> parameters);

    /**
     * Course details in the CourseDetailNewNode shape, which differs from the CourseDetailNode
     * returned by getCourseDetail.
     */
    @FormUrlEncoded
    @POST("/ServiceForLiveCourse/KnowledgeService.ashx?method=getCourseInfo")
    Observable<ResponseNew<CourseDetailNewNode>> getCourseInfo(@FieldMap Map<String, Object> parameters);


    /**
     * Sent with no body and read directly as an UploadNode, without the Response wrapper the other
     * calls use.
     */
    @POST("/ServiceForLiveCourse/FilesService.ashx?Method=getUploadToken")
    Observable<UploadNode> getUploadToken();

}

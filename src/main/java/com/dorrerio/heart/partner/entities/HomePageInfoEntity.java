/*
 * Bundles a user profile, questionnaire info, a single-list entity and a task schedule into one
 * mutable holder for home-page data. There are two constructors. The four-argument one fills every
 * field, while the two-argument one leaves the list and the schedule null.
 */
package com.dorrerio.heart.partner.entities;

public class HomePageInfoEntity {
    private UserProfileEntity userProfileEntity;
    private QuestionnaireInfoEntity questionnaireInfoEntity;
    /**
     * Despite the plural name, it holds one SingleListEntity reference, not a collection.
     */
    private SingleListEntity singleListEntities;
    private TaskScheduleEntity taskScheduleEntity;

    public HomePageInfoEntity(UserProfileEntity userProfileEntity, QuestionnaireInfoEntity questionnaireInfoEntity, SingleListEntity singleListEntities, TaskScheduleEntity taskScheduleEntity) {
        this.userProfileEntity = userProfileEntity;
        this.questionnaireInfoEntity = questionnaireInfoEntity;
        this.singleListEntities = singleListEntities;
        this.taskScheduleEntity = taskScheduleEntity;
    }

    /**
     * Leaves singleListEntities and taskScheduleEntity null. getSingleListEntities() and
     * getTaskScheduleEntity() return null until their setters run, so callers of this constructor
     * must null-check both.
     */
    public HomePageInfoEntity(UserProfileEntity userProfileEntity, QuestionnaireInfoEntity questionnaireInfoEntity) {
        this.userProfileEntity = userProfileEntity;
        this.questionnaireInfoEntity = questionnaireInfoEntity;
    }

    public UserProfileEntity getUserProfileEntity() {
        return userProfileEntity;
    }

    public void setUserProfileEntity(UserProfileEntity userProfileEntity) {
        this.userProfileEntity = userProfileEntity;
    }

    public QuestionnaireInfoEntity getQuestionnaireInfoEntity() {
        return questionnaireInfoEntity;
    }

    public void setQuestionnaireInfoEntity(QuestionnaireInfoEntity questionnaireInfoEntity) {
        this.questionnaireInfoEntity = questionnaireInfoEntity;
    }

    public SingleListEntity getSingleListEntities() {
        return singleListEntities;
    }

    public void setSingleListEntities(SingleListEntity singleListEntities) {
        this.singleListEntities = singleListEntities;
    }

    public TaskScheduleEntity getTaskScheduleEntity() {
        return taskScheduleEntity;
    }

    public void setTaskScheduleEntity(TaskScheduleEntity taskScheduleEntity) {
        this.taskScheduleEntity = taskScheduleEntity;
    }
}

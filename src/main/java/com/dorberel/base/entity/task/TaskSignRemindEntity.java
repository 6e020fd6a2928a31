package com.dorberel.base.entity.task;

/**
 * Sign-in reminder setting (a type of the API only).
 */
public class TaskSignRemindEntity {
}

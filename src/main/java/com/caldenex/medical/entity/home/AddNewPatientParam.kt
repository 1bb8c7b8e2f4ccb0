/*
 * Groups patient identifiers, name, gender, birthday, mobile and age, each kept as a plain string.
 */
package com.caldenex.medical.entity.home

class AddNewPatientParam(
        val patientId: String,
        val hospitalNumber: String,
        val userName: String,
        val userGender: String,
        val userBirthday: String,
        val userMobile: String,
        val userAge: String
)

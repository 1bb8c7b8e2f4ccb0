package com.caldenex.medical.entity.user

data class IndicatorItem(
	val checkDate: String,
	val checkJson: String,
	val indicatorsId: String,
	val list: List<IndicatorItemChild>
){
	// First 10 characters of checkDate (the date part), or a prompt when no date is set
	val checkDateFormat:String
		get() {
			// Dates shorter than ten characters also get the prompt, so substring never overruns.
			return if (checkDate.isNullOrEmpty() || checkDate.length < 10) {
				"请选择化验日期"
			} else {
				checkDate.substring(0, 10)
			}
		}

}

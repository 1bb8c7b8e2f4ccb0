/*
 * Holds the option lists for the app's selection fields: each SelectorEntity pairs a stored key
 * with display text, plus two flags that mark an entry as exclusive (clearOthers) or as needing a
 * free-text box (otherInputBoxes). The companion object's getter properties and functions build
 * and return a new ArrayList on every call, so a caller can change its copy without affecting
 * later calls. Because the class is a data class, entries from separate calls compare equal when
 * all four fields match. The flags are only carried here; nothing in this class acts on them.
 */
package com.caldenex.medical.entity

/**
 * 绑定单机多选实体
 */
data class SelectorEntity(val key: String, val value: String, val clearOthers: Boolean = false, val otherInputBoxes: Boolean = false) {

	/**
	 * Keys are unique only within one list. "1", "2" and "3" recur in several lists, and "D-M-02"
	 * exists only in the protein list while "D-M-01" exists only in the fat list, so a stored key
	 * makes sense only together with its list.
	 */
	companion object {
		/**
		 * 药物过敏史
		 */
		val drugAllergy: ArrayList<SelectorEntity> get() {
			// Only the first entry is marked clearOthers, so it is the one exclusive choice in an
			// otherwise multi-select list.
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity(key = "H-N-01", value = "无", clearOthers = true))
			list.add(SelectorEntity("H-P-02", "青霉素"))
			list.add(SelectorEntity("H-S-03", "磺胺"))
			list.add(SelectorEntity("H-S-04", "链霉素"))
			list.add(SelectorEntity("H-O-05", "其他"))
			return list
		}

		/**
		 * 症状
		 */
		fun getSymptomList(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity(key = "1", value = "头晕"))
			list.add(SelectorEntity(key = "2", value = "头痛"))
			list.add(SelectorEntity(key = "3", value = "恶心"))
			list.add(SelectorEntity(key = "4", value = "呕吐"))
			list.add(SelectorEntity(key = "5", value = "眼花"))
			list.add(SelectorEntity(key = "6", value = "耳鸣"))
			list.add(SelectorEntity(key = "7", value = "心悸"))
			list.add(SelectorEntity(key = "8", value = "胸闷"))
			list.add(SelectorEntity(key = "9", value = "呼吸困难"))
			list.add(SelectorEntity(key = "10", value = "四肢麻木"))
			// The "0" key comes last even though the other keys count up from "1", so list order
			// and key order differ here.
			list.add(SelectorEntity(key = "0", value = "无症状", clearOthers = true))
			return list
		}

		/**
		 * 糖尿病并发症
		 */
		val complication: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity(key = "C-N-01", value = "无并发症", clearOthers = true))
			list.add(SelectorEntity("C-DCD-02", "糖尿病心血管病变"))
			// The key ending in 08 sits second in the list, so display order does not follow the
			// numeric suffix of the keys.
			list.add(SelectorEntity("C-DCBD-08", "糖尿病脑血管病变"))
			list.add(SelectorEntity("C-DR-03", "糖尿病视网膜病变"))
			list.add(SelectorEntity("C-DN-04", "糖尿病肾病"))
			list.add(SelectorEntity("C-DF-05", "糖尿病足"))
			list.add(SelectorEntity("C-DN-06", "糖尿病神经病变"))
			// This is the only entry in the complication list with otherInputBoxes set, and no
			// entry in this list combines that flag with clearOthers.
			list.add(SelectorEntity(key = "C-ON-07", value = "其他并发症", otherInputBoxes = true))
			return list
		}

		/**
		 * 现存疾病
		 */
		fun getCurrentSicknessList(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity(key = "0", value = "高血压"))
			list.add(SelectorEntity(key = "1", value = "糖尿病"))
			list.add(SelectorEntity(key = "2", value = "高血脂"))
			list.add(SelectorEntity(key = "3", value = "脂肪肝"))
			list.add(SelectorEntity(key = "4", value = "高尿酸血症"))
			list.add(SelectorEntity(key = "5", value = "肥胖"))
			list.add(SelectorEntity(key = "6", value = "冠心病"))
            // Key "8" is listed before key "7" so that the otherInputBoxes entry stays last in the
            // list.
            list.add(SelectorEntity(key = "8", value = "高同型半胱氨酸血症"))
			list.add(SelectorEntity(key = "7", value = "其它", otherInputBoxes = true))
			return list
		}

		/**
		 * 运动频率
		 */
		val motionFrequency: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			// No entry here sets a flag, so every frequency is an ordinary, non-exclusive option.
			list.add(SelectorEntity(key = "M-F-04", value = ">5次/周"))
			list.add(SelectorEntity("M-M-01", "4~5周"))
			list.add(SelectorEntity("M-T-02", "1～3次/周"))
			list.add(SelectorEntity("M-N-03", "不运动"))
			return list
		}

		/**
		 * 运动类型
		 */
		val exerciseType: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity(key = "M-W-01", value = "走路"))
			list.add(SelectorEntity("M-J-02", "慢跑"))
			list.add(SelectorEntity("M-A-03", "健身操"))
			list.add(SelectorEntity("M-S-04", "游泳"))
			list.add(SelectorEntity("M-MC-05", "爬山"))
			list.add(SelectorEntity("M-B-06", "球类"))
			list.add(SelectorEntity("M-BR-07", "骑自行车"))
			list.add(SelectorEntity("M-PT-08", "体能训练"))
			return list
		}

		/**
		 * 运动其他Key
		 */
		fun isSelectExerciseOther(list: List<String>): Boolean {
			// Scans the given keys in order and returns true on the first exact match with
			// "M-ON-32". An empty list, or one without that exact string, gives false.
			for (s in list) {
				// The match is case-sensitive and must be the whole string, so "m-on-32" or a key
				// with surrounding spaces gives false.
				if ("M-ON-32" == s) {
					return true
				}
			}
			return false
		}

		/**
		 * 医学随访/用药时间
		 */
		fun getDayMedicalDate(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			// The key equals the display text, so the stored value is the label itself.
			list.add(SelectorEntity(key = "早晨", value = "早晨"))
			list.add(SelectorEntity("中午", "中午"))
			list.add(SelectorEntity("晚上", "晚上"))
			list.add(SelectorEntity("睡前", "睡前"))
			list.add(SelectorEntity("必要时服药", "必要时服药"))
			return list
		}

		/**
		 * 每次用药频率/间隔类型
		 */
		fun getFrequencyAndIntervalType(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			// Every entry is exclusive. The keys run 1, 3, 2 in list order, so day is "1", week is
			// "3" and month is "2".
			list.add(SelectorEntity(key = "1", value = "日", clearOthers = true))
			list.add(SelectorEntity("3", "周", clearOthers = true))
			list.add(SelectorEntity("2", "月", clearOthers = true))
			return list
		}

		val saltFlagList: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			// Every level is exclusive, and the keys "1" to "5" rise with the amount shown.
			list.add(SelectorEntity("1", "很少", clearOthers = true))
			list.add(SelectorEntity("2", "略偏少", clearOthers = true))
			list.add(SelectorEntity("3", "中等", clearOthers = true))
			list.add(SelectorEntity("4", "略偏多", clearOthers = true))
			list.add(SelectorEntity("5", "很多", clearOthers = true))
			return list
		}

		val tastePreference: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			// No entry sets a flag, so any mix of preferences can be held.
			list.add(SelectorEntity("1", "喜甜"))
			list.add(SelectorEntity("2", "喜油炸"))
			list.add(SelectorEntity("3", "喜辛辣"))
			return list
		}

		fun getShitTimesList(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			// Key "3" stands for three or more times a day.
			list.add(SelectorEntity("0", "0次/每日", clearOthers = true))
			list.add(SelectorEntity("1", "1次/每日", clearOthers = true))
			list.add(SelectorEntity("2", "2次/每日", clearOthers = true))
			list.add(SelectorEntity("3", "3次及以上/每日", clearOthers = true))
			return list
		}

		fun getSleepTimesList(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			// Every entry is exclusive. The keys "0" to "2" follow the hour bands from shortest to
			// longest.
			list.add(SelectorEntity("0", "6小时以下/每日", clearOthers = true))
			list.add(SelectorEntity("1", "6～8小时/每日", clearOthers = true))
			list.add(SelectorEntity("2", "8小时以上/每日", clearOthers = true))
			return list
		}

		fun getHowToTake(): ArrayList<SelectorEntity> {
			val list = ArrayList<SelectorEntity>()
			// Every entry is exclusive. The "H-I" prefix is shared by several keys (02, 07, 08,
			// 09), so only the full key tells the entries apart.
			list.add(SelectorEntity("H-Or-01", "口服", clearOthers = true))
			list.add(SelectorEntity("H-I-02", "注射", clearOthers = true))
			list.add(SelectorEntity("H-L-04", "含服", clearOthers = true))
			list.add(SelectorEntity("H-IH-05", "吸入", clearOthers = true))
			list.add(SelectorEntity("H-I-09", "外用", clearOthers = true))
			list.add(SelectorEntity("H-I-07", "肌肉注射", clearOthers = true))
			list.add(SelectorEntity("H-I-08", "皮下注射", clearOthers = true))
			list.add(SelectorEntity("H-OI-03", "口服+注射", clearOthers = true))
			list.add(SelectorEntity("H-OT-06", "其它", clearOthers = true))
			list.add(SelectorEntity("H-NF-10", "鼻饲", clearOthers = true))
			return list
		}

		val socialSecurity: ArrayList<SelectorEntity> get() {
			val list = ArrayList<SelectorEntity>()
			list.add(SelectorEntity("S-N-00", "无", clearOthers = true))
			list.add(SelectorEntity("S-M-01", "城镇职工基本医疗保险"))
			list.add(SelectorEntity("S-B-02", "城镇居民基本医疗保险"))
			// This key shares its "S-N" prefix with the first entry, but it lacks clearOthers and
			// stays non-exclusive.
			list.add(SelectorEntity("S-N-03", "新型农村合作医疗"))
			list.add(SelectorEntity("S-P-04", "贫困救助"))
			list.add(SelectorEntity("S-C-05", "商业医疗保险"))
			list.add(SelectorEntity("S-F-06", "全自费"))
			list.add(SelectorEntity("S-A-07", "全公费"))
			list.add(SelectorEntity("S-O-08", "其他"))
			return list
		}

		val familyDisease: ArrayList<SelectorEntity> get() {
			val  list= ArrayList<SelectorEntity>()
			// Only this first entry is exclusive. The "F-H" and "F-C" prefixes each appear twice,
			// so the full key tells those entries apart.
			list.add(SelectorEntity("F-N-01","无", clearOthers = true))
			list.add(SelectorEntity("F-H-02","高血压"))
			list.add(SelectorEntity("F-D-03","糖尿病"))
			list.add(SelectorEntity("F-C-04","冠心病"))
			list.add(SelectorEntity("F-H-05","高血脂"))
			list.add(SelectorEntity("F-C-06","脑卒中"))
			list.add(SelectorEntity("F-O-07","其他"))
			list.add(SelectorEntity("F-U-08","不详"))
			return  list
		}

		fun getMedicationType():ArrayList<SelectorEntity>{
			val  list= ArrayList<SelectorEntity>()
			// These keys are uppercase words rather than coded strings. Every entry is exclusive.
			list.add(SelectorEntity("ANTIHYPERTENSIVE","降压药", clearOthers = true))
			list.add(SelectorEntity("HYPOGLYCEMIC","降糖药", clearOthers = true))
			list.add(SelectorEntity("LIPIDMEDICINE","降脂药", clearOthers = true))
			list.add(SelectorEntity("ANTIPLATELET","抗血小板", clearOthers = true))
			list.add(SelectorEntity("ANTICOAGULANT","抗凝", clearOthers = true))
			list.add(SelectorEntity("OTHER","其他", clearOthers = true))
			return  list
		}

		val treatment: ArrayList<SelectorEntity> get() {
			val list= ArrayList<SelectorEntity>()
			// Every entry is exclusive, so this works as a single choice.
			list.add(SelectorEntity("T-Oi-01","口服药+胰岛素", clearOthers = true))
			list.add(SelectorEntity("T-I-02","胰岛素", clearOthers = true))
			list.add(SelectorEntity("T-Om-03","口服药", clearOthers = true))
			list.add(SelectorEntity("T-D-04","单纯饮食运动", clearOthers = true))
			list.add(SelectorEntity("T-Dt-05","未进行任何治疗", clearOthers = true))
			return  list
		}
		val stageOfDiabetes: ArrayList<SelectorEntity> get() {
 			val list= ArrayList<SelectorEntity>()
			// Every entry is exclusive. "S-H-01" and "S-H-04" share a prefix and differ only in
			// the suffix.
			list.add(SelectorEntity("S-H-01","已经合并糖尿病并发症", clearOthers = true))
			list.add(SelectorEntity("S-D-02","确诊糖尿病", clearOthers = true))
			list.add(SelectorEntity("S-P-03","糖尿病前期", clearOthers = true))
			list.add(SelectorEntity("S-H-04","糖尿病高危人群", clearOthers = true))
			list.add(SelectorEntity("S-NR-05","无糖尿病风险", clearOthers = true))
			return list
		}

		fun getDailyProteinIntake():ArrayList<SelectorEntity>{
			val list= ArrayList<SelectorEntity>()
			// This first entry is the only one here without clearOthers. The four that follow are
			// exclusive.
			list.add(SelectorEntity("D-Me-01","荤素搭配，蛋、奶、豆、畜禽、海鲜都吃"))
			list.add(SelectorEntity("D-M-02","素食为主", clearOthers = true))
			list.add(SelectorEntity("D-M-03","肉食为主", clearOthers = true))
			list.add(SelectorEntity("D-E-04","蛋奶素", clearOthers = true))
			list.add(SelectorEntity("D-S-05","纯素", clearOthers = true))
			return list
		}
		fun getDailyFatIntake():ArrayList<SelectorEntity>{
			val list= ArrayList<SelectorEntity>()
			// No entry sets clearOthers, so several of these fat-intake habits can be held
			// together.
			list.add(SelectorEntity("D-M-01","荤素搭配"))
			list.add(SelectorEntity("D-B-02","水煮菜/肉为主"))
			list.add(SelectorEntity("D-R-03","很少吃油炸性食品"))
			list.add(SelectorEntity("D-L-04","喜欢红烧/油炸食品"))
			return list
		}
		val dailyMeals: ArrayList<SelectorEntity> get() {
			val list= ArrayList<SelectorEntity>()
			// Every entry is exclusive. The keys follow list order from "1" to "4".
			list.add(SelectorEntity("1","无规律",clearOthers = true))
			list.add(SelectorEntity("2","三-五餐",clearOthers = true))
			list.add(SelectorEntity("3","三餐",clearOthers = true))
			list.add(SelectorEntity("4","两餐",clearOthers = true))
			return list
		}
		val diningPlace: ArrayList<SelectorEntity> get() {
			val list= ArrayList<SelectorEntity>()
			// Setting clearOthers = false explicitly gives the same result as the default, so
			// several places can be held at once.
			list.add(SelectorEntity("1","在家",clearOthers = false))
			list.add(SelectorEntity("2","外卖",clearOthers = false))
			list.add(SelectorEntity("3","食堂",clearOthers = false))
			list.add(SelectorEntity("4","餐厅",clearOthers = false))
			return list
		}
		val physicalActivityLevel: ArrayList<SelectorEntity> get() {
			val list= ArrayList<SelectorEntity>()
			// The key ending in 05 sits second in the list, so list order follows the labels and
			// not the key suffixes.
			list.add(SelectorEntity("D-Be-01","卧床休息（几乎不运动）"))
			list.add(SelectorEntity("D-DH-05","做家务  "))
			list.add(SelectorEntity("D-Li-02","轻体力劳动（办公室职员、售货员）"))
			list.add(SelectorEntity("D-Mo-03","中等体力活动（学生、司机、医生、电工）"))
			list.add(SelectorEntity("D-H-04","重体力劳动（建筑搬运工、农民、舞蹈演员）"))
			return list
		}
		val durationOfEachExercise: ArrayList<SelectorEntity> get() {
			val list= ArrayList<SelectorEntity>()
			// No flags are set. The keys D-Mi-01 to D-Mi-03 run from the longest to the shortest
			// duration.
			list.add(SelectorEntity(key = "D-Mi-01", value = "＞60分钟/次"))
			list.add(SelectorEntity("D-Mi-02", "20～60分钟/次"))
			list.add(SelectorEntity("D-Mi-03", "<20分钟/次"))
			return list
		}
	}
}

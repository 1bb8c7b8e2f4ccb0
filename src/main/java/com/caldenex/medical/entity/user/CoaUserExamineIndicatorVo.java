/*
 * Groups one user's lab examination results as private fields: a creation Date, an indicator
 * record id, and a String result for each test. Many tests also have Max and Min Strings holding
 * that test's range bounds. Every result and bound is text, not a number, so any comparison of a
 * value with its bounds has to parse both first. A field that is never assigned stays null.
 */
package com.caldenex.medical.entity.user;

import java.util.Date;

public final class CoaUserExamineIndicatorVo {
    /**
     * java.util.Date is mutable, so anyone holding this reference can change the stored time.
     */
    private Date  createDate;
    /**
     * 用户检查指标id
     */
    private String               examineIndicatorId;
    /**
     * A test's bounds are not always next to its value: ldhMax and ldhMin sit near the end of the
     * class, far from ldh, so find a test's fields by name prefix rather than by position when
     * changing it.
     */
    private String               ldh;                       //LDH 乳酸脱氢酶 -----------------
    private String               creatineKinase;            //肌酸激酶 -----------------
    /**
     * These bounds use a capitalised Max and Min suffix, while creatineIsozymemax and
     * creatineIsozymemin below use a lowercase one, so anything that matches fields by name must
     * use each spelling exactly as written.
     */
    private String               creatineKinaseMax;         //肌酸激酶最大值
    private String               creatineKinaseMin;         //肌酸激酶最小值
    private String               creatineIsozyme;           //肌酸同工酶
    private String               creatineIsozymemax;        //肌酸同工酶最大值
    private String               creatineIsozymemin;        //肌酸同工酶最小值
    private String               chol;                      //CHOL 总胆固醇 -----------------
    private String               ucr;                       //UCR 尿肌酐 -----------------
    private String               upro;                      //UPRO 总蛋白定性 -----------------
    /**
     * The ALT bounds are altMax and altMin further down, placed next to the AST fields rather than
     * here.
     */
    private String               alt;                       // ALT 丙氨酸转氨酶-----------------
    private String               trig;                      // TRIG 甘油三脂-----------------
    /**
     * The bounds for this test are antithyroidProteinMax and antithyroidProteinMin, placed after
     * the plasmaActivity group.
     */
    private String               antithyroidProtein;        //抗甲状腺蛋白-----------------
    private String               hdl;                       //HDL 高密度脂蛋白-----------------
    private String               chlorine;                  //氯-----------------
    /**
     * The field name is cTnl, spelled with a lowercase l, while its comment writes cTnI; code
     * referring to the field must use cTnl.
     */
    private String               cTnl;                      // cTnI 肌钙蛋白I-----------------
    private String               ckMb;                      // CK-MB-----------------
    private String               glomerularFiltration;      //肾小球过滤率-----------------
    /**
     * serumTriiodide and serumT3 are separate fields, each with its own Max and Min, so a change
     * to one set does not carry over to the other; the same holds for serumThyroxine and serumT4.
     */
    private String               serumTriiodide;            //血清三碘甲状腺原氨酸 -----------------
    private String               serumTriiodideMax;         //血清三碘甲状腺原氨酸最大值
    private String               serumTriiodideMin;         //血清三碘甲状腺原氨酸最小值
    private String               serumThyroxine;            // 血清甲状腺素-----------------
    private String               serumThyroxineMax;         //血清甲状腺素最大值
    private String               serumThyroxineMin;         //血清甲状腺素最小值
    private String               urineSodium;               //尿钠-----------------
    private String               urineRatio;                // 尿比重-----------------
    private String               internationalRatio;        //国际化标准比值-----------------
    private String               uproMic;                   // UPRO-MIC 微量白蛋白 -----------------
    private String               hbalc;                     // HbA1c 糖化血红蛋白-----------------
    private String               fbg;                       // FBG  空腹血糖  -----------------
    /**
     * Kept as a String like the test results, not as a boolean.
     */
    private String               blackPerson;               // 黑人-----------------
    private String               hcy;                       //HCY 同型半胱氨酸 -----------------
    private String               myo;                       //肌红蛋白 -----------------
    private String               saltIntake;                // 日均盐摄入量   -----------------
    private String               kalium;                    // 钾-----------------
    private String               plasmaFibre;               //纤维蛋白原 -----------------
    private String               plasmaFibreMax;            //纤维蛋白原最大值 -----------------
    private String               plasmaFibreMin;            //纤维蛋白原最小值 -----------------
    private String               thrombinDetermine;         //凝血酶原测定-----------------
    private String               thrombinDetermineMax;      //凝血酶原测定最大值-----------------
    private String               thrombinDetermineMin;      //凝血酶原测定最小值-----------------
    private String               serumT3;                   // 血清总三碘甲腺原氨酸(T3)-----------------
    private String               serumT3Max;                // 血清总三碘甲腺原氨酸(T3)上限-----------------
    private String               serumT3Min;                // 血清总三碘甲腺原氨酸(T3)下限-----------------
    /**
     * This group runs Min, value, Max, unlike the value, Max, Min order of most other groups.
     */
    private String               serumTshMin;               //血清促甲状腺素最小值-----------------
    private String               serumTsh;                  //血清促甲状腺素 -----------------
    private String               serumTshMax;               //血清促甲状腺素最大值-----------------
    private String               serumT4;                   // 血清总四碘甲腺原氨酸(T4)-----------------
    private String               serumT4Max;                // 血清总四碘甲腺原氨酸(T4)上限-----------------
    private String               serumT4Min;                // 血清总四碘甲腺原氨酸(T4)下限-----------------
    private String               antithyroidOxide;          // 抗甲状腺过氧化物酶-----------------
    private String               antithyroidOxideMax;       //抗甲状腺过氧化物酶最大值-----------------
    private String               antithyroidOxideMin;       //抗甲状腺过氧化物酶最小值-----------------
    private String               plasmaThree;               // 血浆因子3-----------------
    private String               plasmaThreeMax;            //血浆因子3最大值-----------------
    private String               plasmaThreeMin;            //血浆因子3最小值-----------------
    private String               plasmaDimer;               // D二聚体-----------------
    private String               plasmaDimerMax;            //D二聚体最大值-----------------
    private String               plasmaDimerMin;            //D二聚体最小值-----------------
    private String               hbd;                       //HBdH -----------------
    private String               hbdMax;                    //HBdH 最大值-----------------
    private String               hbdMin;                    //HBdH 最小值-----------------
    private String               uricAcid;                  //尿酸-----------------
    /**
     * The only unit field in the class; every other field holds a result, a bound, the date or the
     * id.
     */
    private String               urUnit;                    //単位
    private String               ast;                       //AST 谷草转氨酶-----------------
    private String               astMax;                    //AST 谷草转氨酶max-----------------
    private String               astMin;                    //AST 谷草转氨酶min-----------------
    private String               altMax;                    //ALT 丙氨酸转氨酶max-----------------
    private String               altMin;                    //ALT 丙氨酸转氨酶min-----------------
    /**
     * bloodKalium is its own field, distinct from kalium above, just as bloodChlorine and
     * bloodSodium are distinct from chlorine and urineSodium.
     */
    private String               bloodKalium;               //血清钾-----------------
    private String               plasmaActivity;            //血浆因子活性 -----------------
    private String               plasmaActivityMax;         //血浆因子活性最大值-----------------
    private String               plasmaActivityMin;         //血浆因子活性最小值-----------------
    private String               antithyroidProteinMax;     // 抗甲状腺蛋白最大值 -----------------
    private String               antithyroidProteinMin;     //抗甲状腺蛋白最小值 -----------------
    private String               serumCreatinine;           //血肌酐 -----------------
    private String               bloodChlorine;             //血氯 -----------------
    private String               bloodSodium;               //血钠 -----------------
    private String               proBnp;                    //proBnp 利钠肽 -----------------
    private String               proBnpMax;                 //proBnp 利钠肽最大值-----------------
    private String               proBnpMin;                 //proBnp 利钠肽最小值-----------------
    private String               ldhMax;                    //LDH 乳酸脱氢酶 max-----------------
    private String               ldhMin;                    //LDH 乳酸脱氢酶 min-----------------
    private String               ldl;                       //LDL 低密度脂蛋白  -----------------
    private String               plasmaActivation;          //血浆因子激活-----------------
    private String               plasmaActivationMax;       //血浆因子激活最大值-----------------
    private String               plasmaActivationMin;       //血浆因子激活最小值-----------------
    /**
     * The last group in the class; its Max and Min follow the usual value, Max, Min order.
     */
    private String               plasmaThrombin;            //始发凝血酶  -----------------
    private String               plasmaThrombinMax;     //始发凝血酶最大值-----------------
    private String               plasmaThrombinMin;     //始发凝血酶最小值-----------------
}

/*
 * Plain JUnit checks of data bean rules. The question type list is built anew on each call with
 * nothing selected, ShareSignInfo copies its fields from a SignBeen, WordSimpleData counts as
 * collected once its notebook value is 1, and a second setWords on a notebook day adds to its
 * words instead of replacing them.
 */
package com.privetix.factory.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privetix.factory.data.recite.WordSimpleData;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsMultiItemBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataRulesTest {

    @Test
    public void questionTypesShareSignAndCollectFlag() {
        List<ChooseQuestionBean> types = ChooseQuestionBean.getQuestionTypeData();
        assertEquals(4, types.size());
        // The fourth and last type has type value 0.
        assertEquals(0, types.get(3).getType());
        types.get(0).setSelected(true);
        // Selecting a type in the first list does not carry over, because each call returns a new
        // list of new beans.
        List<ChooseQuestionBean> fresh = ChooseQuestionBean.getQuestionTypeData();
        assertNotSame(types, fresh);
        for (ChooseQuestionBean type : fresh) {
            assertFalse(type.isSelected());
        }

        SignBeen sign = new SignBeen();
        sign.setImage("i");
        sign.setChinese("中");
        sign.setEnglish("en");
        sign.setNum("12");
        ShareSignInfo info = new ShareSignInfo();
        info.setTodayWords("3");
        info.setBuild(sign);
        assertEquals("i", info.getImage());
        assertEquals("中", info.getChinese());
        assertEquals("en", info.getEnglish());
        // The sign bean's num becomes the share info's sign days.
        assertEquals("12", info.getSignDays());
        assertEquals("3", info.getTodayWords());
        // setBuild does not set total words, so it stays null.
        assertNull(info.getTotalWords());

        WordSimpleData word = new WordSimpleData();
        assertFalse(word.isCollect());
        word.setWordsBook(1);
        assertTrue(word.isCollect());
    }

    @Test
    public void aSecondPageOfWordsIsAddedToTheDay() {
        WordNoteBookData day = new WordNoteBookData();
        day.setWords(new ArrayList<>(List.of(new WordsMultiItemBean())));
        day.setWords(new ArrayList<>(List.of(new WordsMultiItemBean(), new WordsMultiItemBean())));
        // One word from the first call plus two from the second gives 3.
        assertEquals(3, day.getWords().size());
    }
}

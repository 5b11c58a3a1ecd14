package app.feedback

/** The feedback sync that the application component provides (AppModule.feedbackSyncUseCase); no member is called yet. */
interface FeedbackSyncUseCase
